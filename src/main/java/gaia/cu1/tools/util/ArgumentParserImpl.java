/*
 * Adapts the ArgumentParser contract to one JSAP instance per object. The add methods build JSAP
 * flagged options, unflagged options or switches and register them. Each option is typed through a
 * static table that maps ArgumentType to a JSAP parser. parse stores a JSAPResult, and every typed
 * getter and the error iterator read that stored result, so options must be registered and parse
 * called before any value is read. The list separator is mutable state that flagged options pick
 * up when they are registered.
 */
package gaia.cu1.tools.util;

import com.martiansoftware.jsap.FlaggedOption;
import com.martiansoftware.jsap.JSAP;
import com.martiansoftware.jsap.JSAPException;
import com.martiansoftware.jsap.JSAPResult;
import com.martiansoftware.jsap.StringParser;
import com.martiansoftware.jsap.Switch;
import com.martiansoftware.jsap.UnflaggedOption;

import gaia.cu1.tools.exception.GaiaException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * {@link ArgumentParser} implementation backed by the JSAP library.
 */
public class ArgumentParserImpl implements ArgumentParser
{

	/**
	 * Shared by all instances and filled once by the static block. All six ArgumentType constants
	 * are mapped, so typeParser.get never returns null for a non-null type.
	 */
	private static Map<ArgumentType,StringParser> typeParser = new HashMap<ArgumentType,StringParser>();
	private JSAP jsap = null;
	/**
	 * Stays null until the first parse. Each later parse replaces it, so getters always reflect
	 * the most recent command line.
	 */
	private JSAPResult result = null;
	/**
	 * Read only when a flagged option is built. A change therefore affects options registered
	 * afterwards, not ones already in the JSAP instance.
	 */
	private Character listSeparator = JSAP.DEFAULT_LISTSEPARATOR;
	
	static
	{
		typeParser.put(ArgumentType.BOOL, JSAP.BOOLEAN_PARSER);
		typeParser.put(ArgumentType.INT, JSAP.INTEGER_PARSER);
		typeParser.put(ArgumentType.LONG, JSAP.LONG_PARSER);
		typeParser.put(ArgumentType.FLOAT, JSAP.FLOAT_PARSER);
		typeParser.put(ArgumentType.DOUBLE, JSAP.DOUBLE_PARSER);
		typeParser.put(ArgumentType.STRING, JSAP.STRING_PARSER);
	}
	
	public ArgumentParserImpl() 
	{
		jsap = new JSAP();
	}
	
	
	@Override
	public boolean parse( String[] cmdLine )
	{
		result = jsap.parse( cmdLine );
		return result.success();
	}
	

	/**
	 * Parses a {@link String} representing a command line.
	 * @param cmdLine
	 */
	public boolean parse( String cmdLine )
	{		
		// This overload hands the whole line to JSAP, which splits it into tokens itself instead
		// of taking the tokens main already received.
		result = jsap.parse( cmdLine );
		return result.success();
	}

	
	@Override
	public boolean getBoolean( String name )
	{
		// Like the other getters, this delegates to the last result. Before any parse, result is
		// null and the call throws NullPointerException.
		return result.getBoolean( name );
	}

	@Override
	public int getInt( String name )
	{
		return result.getInt( name );
	}

	@Override
	public long getLong( String name )
	{
		return result.getLong( name );
	}

	@Override
	public float getFloat( String name )
	{
		return result.getFloat( name );
	}

	@Override
	public double getDouble( String name )
	{
		return result.getDouble( name );
	}

	@Override
	public String getString( String name )
	{
		return result.getString( name );
	}

	@Override
	public boolean[] getBooleanArray( String name ) {
		return result.getBooleanArray( name );
	}

	@Override
	public int[] getIntArray( String name ) {
		return result.getIntArray( name );
	}

	@Override
	public long[] getLongArray( String name ) {
		return result.getLongArray( name );
	}

	@Override
	public float[] getFloatArray( String name ) {
		return result.getFloatArray( name );
	}

	@Override
	public double[] getDoubleArray( String name ) {
		return result.getDoubleArray( name );
	}

	@Override
	public String[] getStringArray( String name ) {
		return result.getStringArray( name );
	}


	@Override
	public void addFlaggedOption( String name,
								  ArgumentType type,
								  String def,
								  Boolean required,
								  Boolean list,
								  Character shortFlag,
								  String longFlag,
								  String help )
	                                                                 throws GaiaException
	{
		// The separator is set even when list is false, using the value listSeparator holds at
		// this moment.
		FlaggedOption opt = 
			new FlaggedOption( name,
					           typeParser.get( type ),
					           def,
					           required,
					           shortFlag,
					           longFlag,
					           help ).
					       setList( list ).
					       setListSeparator( listSeparator );
		try
		{
			jsap.registerParameter( opt );
		}
		catch ( JSAPException e )
		{
			// A registration JSAP refuses is rethrown as a GaiaException whose text carries JSAP's
			// message.
			throw new GaiaException( "Exception thrown when registering the new option : " + e.getMessage() );
		}
	}

	@Override
	public void addFlaggedOption( String name,
								  ArgumentType type,
								  String def,
								  Boolean required,
								  Boolean list,
								  Character delimiter,
								  Character shortFlag,
								  String longFlag,
								  String help )
                                                                 throws GaiaException
	{
		// The delimiter persists in listSeparator after this call. If this runs with ';' and a
		// later call uses the seven-argument overload, that later option also gets ';'.
		setSeparator( delimiter );
		addFlaggedOption( name,
				          type,
				          def,
				          required,
				          list,
				          shortFlag,
				          longFlag,
				          help );
	}
	
	
	@Override
	public void addFlaggedOption( String name,
								  ArgumentType type,
								  String def,
								  Boolean required,
								  Character shortFlag,
								  String longFlag,
								  String help )
											 throws GaiaException
	{
		// This is the entry point for the shorter flagged chain: the six-argument form adds
		// NO_HELP, the five-argument form adds NO_LONGFLAG, and all end in the eight-argument form
		// with list set to false.
		addFlaggedOption( name,
						  type,
						  def,
						  required,
						  false,
						  shortFlag,
						  longFlag,
						  help );
	}
	
	@Override
	public void addFlaggedOption( String name,
			                      ArgumentType type,
			                      String def,
			                      Boolean required,
			                      Character shortFlag,
			                      String longFlag )
			                    		  throws GaiaException
	{	
		addFlaggedOption( name,
				          type,
				          def,
				          required,
						  shortFlag,
						  longFlag,
						  JSAP.NO_HELP );
	}

	@Override
	public void addFlaggedOption( String name,
			                      ArgumentType type,
			                      String def,
			                      Boolean required,
			                      Character shortFlag )
			                    		  throws GaiaException
	{	
		addFlaggedOption( name,
				          type,
				          def,
				          required,
						  shortFlag,
						  JSAP.NO_LONGFLAG );
	}

	
	@Override
	public void addUnflaggedOption( String name,
									ArgumentType type,
									String def,
									Boolean required,
									Boolean greedy,
									String help )
			                                                        throws GaiaException
	{
		// Unflagged options do not use listSeparator; greedy alone lets the option take several
		// remaining arguments.
		UnflaggedOption opt = new UnflaggedOption( name,
				                                   typeParser.get( type ),
				                                   def,
				                                   required,
				                                   greedy,
				                                   help );
		try
		{
			jsap.registerParameter( opt );
		}
		catch ( JSAPException e )
		{
			throw new GaiaException( "Exception thrown when registering the new option : " + e.getMessage() );
		}
	}

	@Override
	public void addUnflaggedOption( String name,
									ArgumentType type,
									String def,
									Boolean required,
									Boolean greedy )
													throws GaiaException
	{
		addUnflaggedOption( name, type, def, required, greedy, JSAP.NO_HELP );
	}
	
	@Override
	public void addUnflaggedOption( String name,
									ArgumentType type,
									String def,
									Boolean required,
									String help )
													throws GaiaException
	{
		// Defaults greedy to false, so the option consumes a single positional argument.
		addUnflaggedOption( name, type, def, required, false, help );
	}
	
	@Override
	public void addUnflaggedOption( String name,
									ArgumentType type,
									String def,
									Boolean required )
													throws GaiaException
	{
		// Applies both defaults at once, non-greedy and no help text, in a single delegation.
		addUnflaggedOption( name, type, def, required, false, JSAP.NO_HELP );
	}
	
	@Override
	public void addSwitch( String name,
						   Character shortFlag,
						   String longFlag,
						   String help )
			                     		throws GaiaException
	{
		// Switches take no value parser, since their value comes only from whether the flag is
		// present.
		Switch swt = new Switch( name, shortFlag, longFlag, help );
		try
		{
			jsap.registerParameter( swt );
		}
		catch ( JSAPException e )
		{
			throw new GaiaException( "Exception thrown when registering the new switch : " + e.getMessage() );
		}
	}

	@Override
	public void addSwitch( String name,
			               Character shortFlag,
			               String longFlag )
			                     		  throws GaiaException
	{
		addSwitch( name, shortFlag, longFlag, JSAP.NO_HELP );
	}

	@Override
	public void addSwitch( String name,
			               Character shortFlag )
			                     		throws GaiaException
	{
		// With NO_LONGFLAG the switch can be given on the command line only by its short flag.
		addSwitch( name, shortFlag, JSAP.NO_LONGFLAG, JSAP.NO_HELP );
	}



	@Override
	public void setSeparator( Character s )
	{
		listSeparator = s;
	}
	
	@Override
	public Iterator<String> getErrorMessageIterator()
	{
		// Meaningful only after a parse, and it reports the errors of the latest one.
		return result.getErrorMessageIterator();
	}
	

	@Override
	public String getUsageString( Class<?> main )
	{
		// For a class named a.b.Main this gives a newline, then " Usage: java a.b.Main " followed
		// by JSAP's generated synopsis of the registered parameters.
		return "\n Usage: java " + main.getName() + " " + jsap.getUsage();
	}
	
	@Override
	public String getUsageString( String cl )
	{
		return "\n Usage: " + cl + " " + jsap.getUsage();
	}
	
	@Override
	public String getHelpString( Class<?> main )
	{
		// The help text is the usage line, a blank line, then JSAP's help for each registered
		// option.
		return getUsageString( main ) + "\n\n" + jsap.getHelp();
	}

	@Override
	public String getHelpString( String cl )
	{
		return getUsageString( cl ) + "\n\n" + jsap.getHelp();
	}
	/**
	 * Unlike getUsageString, this returns JSAP's synopsis with no "Usage:" prefix or command name.
	 */
	public String getUsage() { return jsap.getUsage(); }
	public String getHelp() { return jsap.getHelp(); }


}
