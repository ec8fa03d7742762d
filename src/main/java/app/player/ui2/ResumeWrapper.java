package app.player.ui2;

/**
 * A continuation that stores the resumed value in result, sets the top bit of resultState, and
 * re-enters owner.execute with itself as the continuation.
 */
public final class ResumeWrapper extends jb.c_2 {
    public int resultState;
    public final PreviewPlayerViewModel owner;
    public Object result;

    public ResumeWrapper(PreviewPlayerViewModel previewPlayerViewModel, jb.c_2 continuation) {
        super(continuation);
        this.owner = previewPlayerViewModel;
    }

    @Override
    public final Object k(Object obj) {
        // The OR below keeps resultState's other bits, so a state of 0 becomes Integer.MIN_VALUE.
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend call.
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
