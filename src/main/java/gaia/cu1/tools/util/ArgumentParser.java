package gaia.cu1.tools.util;

import gaia.cu1.tools.exception.GaiaException;

import java.util.Iterator;

/**
 * Command line user arguments parser using the open-source {@link JSAP} library.
 * The API reference is the same as in {@link JSAP} lib.
 */
public interface ArgumentParser {

	
	/**
	 * Gaia argument type.
	 */
	enum ArgumentType {
		/**Boolean argument type.*/
		BOOL,
		/**Integer argument type.*/
		INT,
		/**Long argument type.*/
		LONG,
		/**Float argument type.*/
		FLOAT,
		/**Double argument type.*/
		DOUBLE,
		/**String argument type.*/
		STRING;
	}

	
	/**
	 * Parses the command line using the argument defined in the current object.
	 * @param cmdLine Default <code>main(String[] args)</code> input args.
	 * @return False if an error occurred in the command line formatting,
	 * true otherwise.
	 */
	abstract public boolean parse( String[] cmdLine );

	
	/**Returns a boolean.*/
	public abstract boolean getBoolean( String name );

	/**Returns a boolean array.*/
	public abstract boolean[] getBooleanArray( String name );
	
	/**Returns an int.*/
	public abstract int getInt( String name );

	/**Returns an int array.*/
	public abstract int[] getIntArray( String name );
	
	/**Returns a long.*/
	public abstract long getLong( String name );

	/**Returns a long array.*/
	public abstract long[] getLongArray( String name );
	
	/**Returns a float.*/
	public abstract float getFloat( String name );

	/**Returns a float array.*/
	public abstract float[] getFloatArray( String name );
	
	/**Returns a double.*/
	public abstract double getDouble( String name );

	/**Returns a double array.*/
	public abstract double[] getDoubleArray( String name );
	
	/**Returns a String.*/
	public abstract String getString( String name );

	/**Returns a String array.*/
	public abstract String[] getStringArray( String name );
	
	
	/**
	 * Add a new option to retrieve.
	 * @param name Option internal name.
	 * @param type Type of the retrieved argument.
	 * @param def Default user input value.
	 * @param required True if it is a mandatory option, false otherwise.
	 * @param list True if the option user input is a list of arguments of the defined type.
	 * @param shortFlag Identifier that has to be put on the CLI to give the argument.
	 * @param longFlag alternative, more user-friendly flag.
	 * @param help Description of the option to be displayed in the help message.
	 * @throws GaiaException 
	 */
	abstract public void addFlaggedOption( String name,
			                               ArgumentType type,
			                               String def,
			                               Boolean required,
			                               Boolean list,
			                               Character shortFlag,
			                               String longFlag,
			                               String help )
	                                                       throws GaiaException;
	
	/**
	 * Add a new option to retrieve.
	 * @param name Option internal name.
	 * @param type Type of the retrieved argument.
	 * @param def Default user input value.
	 * @param required True if it is a mandatory option, false otherwise.
	 * @param list True if the option user input is a list of arguments of the defined type.
	 * @param delimiter Character to delimit elements in the the list.
	 * @param shortFlag Identifier that has to be put on the CLI to give the argument.
	 * @param longFlag alternative, more user-friendly flag.
	 * @param help Description of the option to be displayed in the help message.
	 * @throws GaiaException 
	 */
	abstract public void addFlaggedOption( String name,
			                               ArgumentType type,
			                               String def,
			                               Boolean required,
			                               Boolean list,
			                               Character delimiter,
			                               Character shortFlag,
			                               String longFlag,
			                               String help )
	                                                       throws GaiaException;
	
	/**
	 * Add a new option to retrieve.
	 * @param name Option internal name.
	 * @param type Type of the retrieved argument.
	 * @param def Default user input value.
	 * @param required True if it is a mandatory option, false otherwise.
	 * @param shortFlag Identifier that has to be put on the CLI to give the argument.
	 * @param longFlag alternative, more user-friendly flag.
	 * @param help Description of the option to be displayed in the help message.
	 * @throws GaiaException 
	 */
	abstract public void addFlaggedOption( String name,
			                               ArgumentType type,
			                               String def,
			                               Boolean required,
			                               Character shortFlag,
			                               String longFlag,
			                               String help )
	                                                       throws GaiaException;
	
	/**
	 * Add a new option to retrieve.
	 * @param name Option internal name.
	 * @param type Type of the retrieved argument.
	 * @param def Default user input value.
	 * @param required True if it is a mandatory option, false otherwise.
	 * @param shortFlag Identifier that has to be put on the CLI to give the argument.
	 * @param longFlag alternative, more user-friendly flag.
	 * @throws GaiaException 
	 */
	abstract public void addFlaggedOption( String name,
										ArgumentType type,
										String def,
										Boolean required,
										Character shortFlag,
										String longFlag )
											throws GaiaException;

	/**
	 * Add a new option to retrieve.
	 * @param name Option internal name.
	 * @param type Type of the retrieved argument.
	 * @param def Default user input value.
	 * @param required True if it is a mandatory option, false otherwise.
	 * @param shortFlag Identifier that has to be put on the CLI to give the argument.
	 * @throws GaiaException 
	 */
	abstract public void addFlaggedOption( String name,
										ArgumentType type,
										String def,
										Boolean required,
										Character shortFlag )
											throws GaiaException;
	

	/**
	 * Add a new option to retrieve.
	 * @param name Option internal name.
	 * @param type Type of the retrieved argument.
	 * @param def Default user input value.
	 * @param required True if it is a mandatory option, false otherwise.
	 * @param greedy True if the option user input is a list of arguments of the defined type.
	 * @param help Description of the option to be displayed in the help message.
	 * @throws GaiaException 
	 */
	abstract public void addUnflaggedOption( String name,
			                                 ArgumentType type,
			                                 String def,
			                                 Boolean required,
			                                 Boolean greedy,
			                                 String help )
	                                                         throws GaiaException;
	
	/**
	 * Add a new option to retrieve.
	 * @param name Option internal name.
	 * @param type Type of the retrieved argument.
	 * @param def Default user input value.
	 * @param required True if it is a mandatory option, false otherwise.
	 * @param greedy True if the option user input is a list of arguments of the defined type.
	 * @throws GaiaException 
	 */
	abstract public void addUnflaggedOption( String name,
											 ArgumentType type,
											 String def,
											 Boolean required,
											 Boolean greedy )
	                                                         throws GaiaException;
	
	
	/**
	 * Add a new option to retrieve.
	 * @param name Option internal name.
	 * @param type Type of the retrieved argument.
	 * @param def Default user input value.
	 * @param required True if it is a mandatory option, false otherwise.
	 * @param help Description of the option to be displayed in the help message.
	 * @throws GaiaException 
	 */
	abstract public void addUnflaggedOption( String name,
										     ArgumentType type,
										     String def,
										     Boolean required,
										     String help )
	                                                         throws GaiaException;
	
	/**
	 * Add a new option to retrieve.
	 * @param name Option internal name.
	 * @param type Type of the retrieved argument.
	 * @param def Default user input value.
	 * @param required True if it is a mandatory option, false otherwise.
	 * @throws GaiaException 
	 */
	abstract public void addUnflaggedOption( String name,
			                                 ArgumentType type,
			                                 String def,
			                                 Boolean required )
	                                                         throws GaiaException;
	
	/**
	 * Registers a new switch option.
	 * @param name Unique identifier for retrieving switch values.
	 * @param shortFlag The short arg flag (a single character). Must be a legal java identifier.
	 * @param longFlag The long arg flag. Must be at least two character long. Must match the regexp ^(--)?[a-zA-Z][a-zA-Z0-9\-_]+$
	 * @param help A general description of the option.
	 * @throws GaiaException 
	 */
	abstract public void addSwitch(  String name,
									 Character shortFlag,
									 String longFlag,
									 String help )
										throws GaiaException;

	/**
	 * Registers a new switch option.
	 * @param name Unique identifier for retrieving switch values.
	 * @param shortFlag The short arg flag (a single character). Must be a legal java identifier.
	 * @param longFlag The long arg flag. Must be at least two character long. Must match the regexp ^(--)?[a-zA-Z][a-zA-Z0-9\-_]+$
	 * @throws GaiaException 
	 */
	abstract public void addSwitch(  String name,
									 Character shortFlag,
									 String longFlag )
										throws GaiaException;

	/**
	 * Registers a new switch option.
	 * @param name Unique identifier for retrieving switch values.
	 * @param shortFlag The short arg flag (a single character). Must be a legal java identifier.
	 * @throws GaiaException 
	 */
	abstract public void addSwitch(  String name,
									 Character shortFlag )
										throws GaiaException;
	
	/**
	 * Returns a usage string for this command
	 * @param main Main class.
	 * @return A usage string for this command.
	 */
	abstract public String getUsageString( Class<?> main );
	
	/**
	 * Returns a usage string for this command
	 * @param cl Executable command name.
	 * @return A usage string for this command.
	 */
	abstract public String getUsageString( String cl );
	
	/**
	 * Create an option parser to display in the console.
	 * @param main Main class.
	 * @return <strong>USAGE</strong> block + help for each defined option.
	 */
	abstract public String getHelpString( Class<?> main );
	
	/**
	 * Create an option parser to display in the console.
	 * @param cl Executable command name.
	 * @return <strong>USAGE</strong> block + help for each defined option.
	 */
	abstract public String getHelpString( String cl );

	/**
	 * Defines the character used to delimit the elements in the list.
	 * @param s Chosen separator.
	 */
	abstract public void setSeparator( Character s );

	/**
	 * Returns an iterator of error messages
	 */
	abstract public Iterator<String> getErrorMessageIterator();
}
