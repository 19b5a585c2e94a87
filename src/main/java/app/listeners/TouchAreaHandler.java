/*
 * Turns taps on the left or right area into next-page or previous-page calls on a listener, based
 * on the reading direction and the reversed flag. Apart from NEXT_ONLY, which always pages
 * forward, the two sides mirror each other for a given state. When isSecondBinding is true, the
 * side alone decides: left goes forward and right goes back. Nothing happens while no listener is
 * set, and onClickedCenter is never called here.
 */
package app.listeners;

public final class TouchAreaHandler {
    public TouchDirection direction;
    public OnTouchAreaListener listener;
    /**
     * Flips the page direction of both tap areas except under NEXT_ONLY.
     */
    public boolean reversed;

    public TouchAreaHandler() {
        // Reading direction starts as left to right until setDirection changes it.
        this.direction = TouchDirection.LTOR;
    }

    public final void onLeftTouch(boolean isSecondBinding) {
        TouchDirection nextOnly = TouchDirection.NEXT_ONLY;
        TouchDirection ltor = TouchDirection.LTOR;
        TouchDirection ttob = TouchDirection.TTOB;
        OnTouchAreaListener listener = this.listener;

        if (listener != null) {
            boolean backwards;
            boolean forwards = false;

            // With isSecondBinding false and not reversed, LTOR, TTOB or NEXT_ONLY go next and
            // RTOL or BTOT go back; when reversed, LTOR or TTOB go back and the rest go next.
            if (!isSecondBinding) {
                if (reversed) {
                    if (direction == nextOnly) backwards = isSecondBinding;
                    else backwards = false;

                    if (direction == ltor || direction == ttob) backwards = true;

                    if (backwards) {
                        listener.onClickedPreviousPageArea();
                        return;
                    }
                } else {
                    TouchDirection direction = this.direction;
                    if (direction == nextOnly || direction == ltor || direction == ttob) forwards = true;

                    if (!forwards) {
                        listener.onClickedPreviousPageArea();
                        return;
                    }
                }
            }
            listener.onClickedNextPageArea();
        }
    }

    public final void onRightTouch(boolean isSecondBinding) {
        TouchDirection nextOnly = TouchDirection.NEXT_ONLY;
        TouchDirection ltor = TouchDirection.LTOR;
        TouchDirection ttob = TouchDirection.TTOB;
        OnTouchAreaListener listener = this.listener;

        if (listener != null) {
            boolean forwards;
            boolean backwards;

            // With isSecondBinding false and reversed, NEXT_ONLY, LTOR or TTOB go next and RTOL or
            // BTOT go back; when not reversed, LTOR or TTOB go back and the rest go next.
            if (!isSecondBinding) {
                boolean reversed = this.reversed;
                forwards = !isSecondBinding;

                if (reversed) {
                    if (direction != nextOnly) if (direction != ltor) if (direction != ttob) forwards = false;

                    if (forwards) {
                        listener.onClickedNextPageArea();
                        return;
                    }
                } else {
                    if (direction != nextOnly) {
                        if (direction != ltor) {
                            if (direction != ttob) backwards = false;
                            else backwards = true;
                        } else backwards = true;
                    } else backwards = isSecondBinding;

                    if (!backwards) {
                        listener.onClickedNextPageArea();
                        return;
                    }
                }
            }
            listener.onClickedPreviousPageArea();
        }
    }

    public final void setDirection(TouchDirection direction) {
        this.direction = direction;
    }

    public interface OnTouchAreaListener {
        void onClickedCenter();
        void onClickedNextPageArea();
        void onClickedPreviousPageArea();
    }

    public enum TouchDirection {
        LTOR(0),
        RTOL(1),
        NEXT_ONLY(2),
        TTOB(3),
        BTOT(4);

        /**
         * Each code equals the constant's ordinal, but TallaRenFragment maps by ordinal, so
         * the two must stay aligned.
         */
        public int code;
        TouchDirection(int code) {
            this.code = code;
        }
    }
}
