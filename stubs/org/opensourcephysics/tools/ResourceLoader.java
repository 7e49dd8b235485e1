// Stand-in for the tools library's resource loader.
package org.opensourcephysics.tools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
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
        if (path.contains(":/")) {
          URL url = new URL(new URL(path.endsWith("/") ? path : path + "/"), name.replace(" ", "%20"));
          try (InputStream in = url.openStream()) { return url; }
          catch (IOException exc) { continue; }
        }
        File file = path.isEmpty() ? new File(name) : new File(path, name);
        if (file.isFile()) return file.toURI().toURL();
      }
      catch (MalformedURLException exc) { }
    }
    return ResourceLoader.class.getClassLoader().getResource(name);
  }
}
