package refresh;

/**
 * The session listener under the name this package's callers use; see listeners.AnalyticsRefreshListener.
 */
public class AnalyticsRefreshListener extends listeners.AnalyticsRefreshListener
{
	public AnalyticsRefreshListener(Object owner, int kind)
	{
		super(owner, kind);
	}
}
