package example;

import cn.jiguang.connect.ServerConnector;
import cn.jiguang.crypto.AesCrypto;
import cn.jiguang.tags.sync.TagSyncThread;
import cn.jiguang.util.NetworkUtils2;
import cn.jiguang.util.ZipUtils2;

import java.io.ByteArrayInputStream;
import java.util.concurrent.Callable;

/**
 * A short run of cn/jiguang's public calls (a push SDK's pieces that nothing in the app calls),
 * printing what each gives back. Runs as a plain main, without an Android Context.
 *
 * The strings these classes keep XOR-encoded are emptied in these sources, so the string tables
 * of AesCrypto, ZipUtils2, NetworkUtils2 and ServerConnector can't be built: their class set-up
 * stops on an empty array, and their first use throws ExceptionInInitializerError (every later
 * use NoClassDefFoundError). TagSyncThread decodes with a loop that survives empty strings.
 */
public final class JiguangExample {

    private JiguangExample() {
    }

    public static void main(String[] args) {
        call("new TagSyncThread(null, \"a\").run()", new Callable<Object>() {
            @Override
            public Object call() {
                new TagSyncThread(null, "a").run();
                return "returned";
            }
        });
        call("AesCrypto.encrypt(\"hello\", \"0123456789abcdef\")", new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return AesCrypto.encrypt("hello", "0123456789abcdef");
            }
        });
        call("ZipUtils2.readLines(\"a\\nb\")", new Callable<Object>() {
            @Override
            public Object call() {
                return ZipUtils2.readLines(new ByteArrayInputStream("a\nb".getBytes()));
            }
        });
        call("NetworkUtils2.getNetworkType(null)", new Callable<Object>() {
            @Override
            public Object call() {
                return NetworkUtils2.getNetworkType(null);
            }
        });
        call("ServerConnector.isCoreReady()", new Callable<Object>() {
            @Override
            public Object call() {
                return ServerConnector.isCoreReady();
            }
        });
        call("AesCrypto.getLastKey() (second use)", new Callable<Object>() {
            @Override
            public Object call() {
                return AesCrypto.getLastKey();
            }
        });
    }

    private static void call(String what, Callable<Object> call) {
        String result;
        try {
            result = "-> " + call.call();
        } catch (Throwable t) {
            result = "-> " + t.getClass().getName() + (t.getCause() != null ? " caused by " + t.getCause() : "");
        }
        System.out.println(what + " " + result);
    }
}
