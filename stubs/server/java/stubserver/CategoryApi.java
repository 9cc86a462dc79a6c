/* Stand-in server for the app's API (no published source of any product consulted):
   the position category tree [{id, name, children}] the category picker reads (JobApi's seed). */
package stubserver;

public class CategoryApi implements Area {

    @Override
    public void reset() {
    }

    @Override
    public void register(Router r) {
        r.get("Job/category", req -> JobApi.categories());
    }
}
