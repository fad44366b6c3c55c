package unnamed;

/** A command run when a button, menu entry, check box or dialog choice is chosen. */
public interface Action {
	void execute();
}
