// Stand-in for GSYVideoPlayer's exo2 player manager (tv.danmaku.ijk.media.exo2), which no registry serves.
package tv.danmaku.ijk.media.exo2;

/**
 * The exo2 decoder's manager. The stand-in player decodes nothing, so this is only the name that
 * PlayerFactory is given.
 */
public class Exo2PlayerManager {
}
