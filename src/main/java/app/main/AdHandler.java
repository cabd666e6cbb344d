package app.main;

/**
 * VirtualSelriTia needs a non-null handler, because create calls loadAdMob without a check.
 */
public interface AdHandler {
    public void loadAdMob();
    public void enableAdMobBanner();
    public void disableAdMobBanner();
    public boolean isNetworkConnection();
}
