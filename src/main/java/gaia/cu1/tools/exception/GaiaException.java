package gaia.cu1.tools.exception;

/**
 * Base exception for all exceptions raised in the project.
 */
@SuppressWarnings("serial")
public class GaiaException extends Exception
{

	/**
	 * Declared without private, so it is visible across the package.
	 */
	static final long serialVersionUID = 1L;


	/**Creates a default {@link GaiaException}*/
	public GaiaException()
	{
		super();
	}

	/**
	 * Creates a {@link GaiaException} with a given <code>message</code>
	 * @param message The message associated with this exception.
	 */
	public GaiaException( String message )
	{
		super( message );
	}

	/**
	 * Creates a {@link GaiaException} with a given <code>message</code>, caused by an
	 * exception <code>e</code>
	 * @param message The message associated with this exception.
	 * @param e The exception that generated this exception.
	 */
	public GaiaException( String message, Exception e )
	{
		// The cause is restricted to Exception, so an Error cannot be wrapped through this
		// constructor.
		super( message, e );
	}

	/**
	 * Creates a {@link GaiaException} replicating an exception <code>e</code>
	 * @param e The exception to replicate.
	 */
	public GaiaException(Exception e)
	{
		super( e );
	}
}
