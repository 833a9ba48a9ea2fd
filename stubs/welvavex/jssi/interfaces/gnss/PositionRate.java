// Stand-in for the receiver maker's SDK value type PositionRate: how often positions are output.
package welvavex.jssi.interfaces.gnss;

public enum PositionRate {
    OneHz(1), FiveHz(5), TenHz(10), TwentyHz(20), FiftyHz(50);

    private final int hertz;

    PositionRate(int hertz) {
        this.hertz = hertz;
    }

    public int getHertz() {
        return hertz;
    }
}
