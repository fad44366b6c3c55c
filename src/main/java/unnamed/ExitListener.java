package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import javax.microedition.midlet.MIDlet;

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
        ((MIDlet) OlaMEMIDlet.instance).notifyDestroyed();
    }
}
