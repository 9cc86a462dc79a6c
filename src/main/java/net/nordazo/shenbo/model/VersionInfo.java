/*
 * Carries a download URL string and an integer version, stored and returned unchanged; version
 * defaults to 0 when unset.
 */
package net.nordazo.shenbo.model;

public class VersionInfo {

    private String download_url;
    private int version;

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
