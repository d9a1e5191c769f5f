// Stand-in for Luban (not served by any reachable registry): only the members this app calls.
package top.zibin.luban;

/**
 * Decides whether a file should be compressed; files it rejects are handed back unchanged.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
