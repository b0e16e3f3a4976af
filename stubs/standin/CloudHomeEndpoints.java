/*
 * The stand-in backend's endpoints for the cloud home's extras (see StandInServer): the ads
 * (AppAd) with the cloud home's own, its banner, ad strip and big image ad and the intro guide's
 * pages. Their data is standin/cloudhome.json; the free time card and the global notice come
 * with the cloud home's page (CloudEndpoints).
 */
package standin;

import com.google.gson.JsonArray;

final class CloudHomeEndpoints {

    private CloudHomeEndpoints() {
    }

    static void register(StandInServer server) {
        // the ads of every page (SearchTopInfo, by AdPosition): the seed's and the cloud home's
        final JsonArray ads = server.seed.getAsJsonObject("content").getAsJsonArray("AppAd").deepCopy();
        ads.addAll(StandInServer.load("cloudhome").getAsJsonArray("ads"));
        server.on("AppAd", (s, r) -> Endpoints.ok(ads));
    }
}
