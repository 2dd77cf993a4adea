// Stand-in for org.wysaid.config.PlayAudioEffect of the native GPU filter library: a sound played when fired (see StandInLayer).
package org.wysaid.config;

public class PlayAudioEffect extends StandInLayer {
}
