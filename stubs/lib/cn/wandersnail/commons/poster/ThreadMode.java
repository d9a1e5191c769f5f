// Stand-in for cn.wandersnail commons (not served by any reachable registry): only the members this app calls.
package cn.wandersnail.commons.poster;

/**
 * Thread an observer method is called on.
 */
public enum ThreadMode {
    /** The main (UI) thread. */
    MAIN
}
