/* Stand-in server for the app's API (no published source of any product consulted):
   one API area (its routes and its in-memory state loaded from data/seed/<area>.json). */
package stubserver;

public interface Area {
    /** Reloads this area's state from its seed. */
    void reset();

    /** Adds this area's routes. */
    void register(Router router);
}
