/*
 * Gson model whose status is text, so callers compare strings such as "reject" instead of testing
 * a boolean. explain carries the reason that goes with a rejection.
 */
package net.nordazo.shenbo.model;

import java.util.List;

/**
 * The disability certificate of a profile: picture paths, review status ("false", "true" or
 * "reject") and the reason of a rejection.
 */
public class DisabledInfo {

    /**
     * Picture paths, kept as the server sends them.
     */
    private List<String> pic;
    private String status;
    private String explain;

    public List<String> getPic() {
        return pic;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}
