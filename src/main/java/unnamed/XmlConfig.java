package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

/**
 * Start-up configuration: the server address ("host:port") from the MIDlet attribute
 * Server-Address in the JAD or manifest, else the system property of that name, else
 * localhost:5050.
 */
public class XmlConfig
{
	/** Name of the MIDlet attribute and system property. */
	public static final String SERVER_ATTRIBUTE = "Server-Address";

	/** Used when neither the attribute nor the property is set. */
	public static final String DEFAULT_ADDRESS = "localhost:5050";

	/** The server address, "host:port". */
	public final String serverAddress;

	public XmlConfig()
	{
		String v = null;
		try
		{
			if (OlaMEMIDlet.instance != null)
				v = OlaMEMIDlet.instance.getAppProperty(SERVER_ATTRIBUTE);
		}
		catch (Throwable ex)
		{
		}
		if (v == null || v.trim().length() == 0)
		{
			try
			{
				v = System.getProperty(SERVER_ATTRIBUTE);
			}
			catch (Throwable ex)
			{
			}
		}
		if (v == null || v.trim().length() == 0)
			v = DEFAULT_ADDRESS;
		serverAddress = v.trim();
	}
}
