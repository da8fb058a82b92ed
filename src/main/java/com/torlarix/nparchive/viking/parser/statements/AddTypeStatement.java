/*
 * Registers a named data type into the Environment's "addTypeMap" so that later statements
 * resolving column types can find it. The type text is parsed with the ASE grammar when the
 * statement is built, not when it is processed. The statement applies in every display mode and
 * registers itself for close through the base class.
 */
package com.torlarix.nparchive.viking.parser.statements;

import com.torlarix.nparchive.viking.parser.metaData.DataType;
import com.torlarix.nparchive.viking.parser.metaData.Environment;
import com.torlarix.nparchive.viking.parser.metaData.TypeUtils;

import java.util.Map;

public class AddTypeStatement
  extends AbstractStatement
{
  public boolean matchesMode(int mode) {
    // Applies to all modes
    return true;
  }

  String name = null;
  DataType type = null;
  String options = null;

  public AddTypeStatement(String name, String type, String options) {
    this.name = name;
    this.options = options;
    // A parse failure yields an AliasDataType, so type is never null.
    this.type = TypeUtils.parseASEDataType(type);
  }

  public String toString() {
    StringBuffer b = new StringBuffer();
    b.append("addType(").append(name).append(',');
    b.append(type).append(',');
    b.append(options).append(')');
    return b.toString();
  }

  public void process(Environment env) {
    // Registration through the base class is why this class overrides close; the inherited close
    // would throw.
    super.process(env);

    // Add this data type to the environment (so all sub-commands see it)
    Map types = env.getMap("addTypeMap");
    // Registering the same name again replaces the earlier type.
    types.put(name, type);
    if (env.get("outputText") != null) System.err.println(this);
  }

  public void close(Environment env) {
    env.getMap("addTypeMap");
  }

}
