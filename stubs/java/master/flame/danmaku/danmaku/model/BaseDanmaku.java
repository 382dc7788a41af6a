// Stands in for DanmakuFlameMaster's BaseDanmaku (master.flame.danmaku.danmaku.model): one comment
// to show on a DanmakuView.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public CharSequence text;
    public int textColor;
}
