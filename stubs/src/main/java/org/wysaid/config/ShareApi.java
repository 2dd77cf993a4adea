// Stand-in for org.wysaid.config.ShareApi of the native GPU filter library: the alien-look effect (see StandInLayer).
package org.wysaid.config;

public class ShareApi extends StandInLayer {
}
