/*
 * Blob type that is never accepted: resolve reports an error, then continues with the inherited
 * checks.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class ImageDataType extends BlobDataType {
  public DataType resolve(Map type_map, Context ctxt, Environment env) {
    ctxt.addError("image type unsupported", env);
    return super.resolve(type_map, ctxt, env);
  }
}
