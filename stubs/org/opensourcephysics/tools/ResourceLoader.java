// Stand-in for the tools library's resource loader.
package org.opensourcephysics.tools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds resources in its search paths, folders or URLs, and then on the classpath.
 */
public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>();

  public static synchronized void addSearchPath(String path) {
    if (!searchPaths.contains(path)) searchPaths.add(path);
  }

  /**
   * Finds a resource.
   * @param name String the name relative to a search path or to the classpath
   * @return URL the resource, or null when none is found
   */
  public static synchronized URL getResource(String name) {
    for (String path : searchPaths) {
      try {
        URL url = path.contains(":/") ? new URL(new URL(path.endsWith("/") ? path : path + "/"), name.replace(" ", "%20"))
            : new File(path.isEmpty() ? "." : path, name).toURI().toURL();
        try (InputStream in = url.openStream()) { return url; }
      }
      catch (IOException exc) { } // not in this path
    }
    return ResourceLoader.class.getClassLoader().getResource(name);
  }
}
