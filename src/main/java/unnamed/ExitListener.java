package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;


/**
 * Ends the whole application, not only this screen.
 */
class ExitListener implements Action
{
    final AboutScreen owner;

    ExitListener(AboutScreen owner)
    {
        this.owner = owner;
    }

    // interface Action

    public void execute()
    {
        OlaMEMIDlet.instance.notifyDestroyed();
    }
}
