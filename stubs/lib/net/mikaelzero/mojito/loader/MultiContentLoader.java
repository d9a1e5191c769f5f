// Stand-in for Mojito (not served by any reachable registry): only the members this app calls.
package net.mikaelzero.mojito.loader;

import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory;

/**
 * Chooses the loader factory per page, and whether that page loads its target url at once.
 */
public interface MultiContentLoader {
    ImageViewLoadFactory providerLoader(int position);

    boolean providerEnableTargetLoad(int position);
}
