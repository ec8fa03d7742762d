/*
 * Event kinds whose text form is a fixed label, so CLICK prints as "click" rather than as its
 * constant name.
 */
package events;

public enum EventType {
    CLICK("click"),
    INVITATION_ACCEPTED("invitationAccept");

    public final String label;

    EventType(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
