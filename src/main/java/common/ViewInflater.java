package common;

/**
 * The shared helpers under the name this package's callers use; see helpers.ViewInflater.
 */
public class ViewInflater extends helpers.ViewInflater
{
}
