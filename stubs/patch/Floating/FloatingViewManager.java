package patch.Floating;

/**
 * Stand-in for patch.Floating.FloatingViewManager, the engine patch that keeps a floating button
 * over a game running in the virtual space. The virtual space here starts no game (see
 * com.lody.virtual.client.core.VirtualCore), so there is no button to bring back.
 */
public class FloatingViewManager {

    private static final FloatingViewManager INSTANCE = new FloatingViewManager();

    public static FloatingViewManager getInstance() {
        return INSTANCE;
    }

    /**
     * Brings the floating button back over the running game; with no game running, nothing shows.
     */
    public void showFloatingButton() {
    }
}
