package unnamed;

/**
 * An action that runs for a set duration and optionally chains to
 * another behavior when finished.
 * <p>
 * Subclasses override {@link #canStart(int)} to add trigger conditions
 * that must be met before the action begins.
 */
public abstract class TimedAction extends GameContext {

    /** Duration in milliseconds. */
    public int duration;
    /** Elapsed time while running. */
    public int elapsed;
    public boolean running = false;
    /** Last frame timestamp this action was evaluated. */
    public long lastTick = -1;
    public Sprite owner;
    /** Behavior to chain after this action finishes, or {@code null}. */
    public TimedAction child;
    private boolean done = false;
    public int anchorX;
    public int anchorY;

    public final void reset() {
        if (child != null) {
            child.reset();
            child = null;
        }
        owner = null;
    }

    public final void clearDone() {
        done = false;
    }

    public final void setAnchor(int anchorX, int anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    /**
     * Start condition. Override to gate when this action can begin.
     *
     * @param tick delta time in ms
     * @return {@code true} if the action should start now
     */
    public abstract boolean canStart(int tick);

    /**
     * Advance the action one frame.
     *
     * @param tick delta time in ms
     * @return {@code true} if the action has finished
     */
    public final boolean advance(int tick) {
        // done reports only this tick; it is reset on every call.
        done = false;
        if (running) {
            elapsed += tick;
            if (elapsed >= duration) {
                done = true;
                if (child != null) {
                    // The chained child replaces this action on the owner as soon as the duration
                    // is reached.
                    owner.setBehaviour(child);
                }
            }
        } else if (lastTick != GameContext.game.frameStamp) {
            lastTick = GameContext.game.frameStamp;
            if (canStart(tick)) {
                running = true;
                elapsed = 0;
            }
        }
        return done;
    }
}
