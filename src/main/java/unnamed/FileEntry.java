/*
 * Holds one file-system entry: its path, display name, directory flag and a media type code taken
 * from the file extension. When no name is given, the constructor derives one. A directory whose
 * path matches ResourceStore's lastPath or cachedPath takes the stored name, and the cached match
 * wins when both apply. Otherwise the name is the last element AudioFormats.split returns for '/',
 * or the whole path when split gives nothing. getParentPath walks the path backwards to the
 * previous slash.
 */
package unnamed;

public class FileEntry {
   String path;
   String name;
   boolean directory;
   FileEntry[] children;
   // 0 = other, 1 = image, 2 = video, 3 = audio
   short type = 0;

   public FileEntry(String path, String name, boolean directory) {
      this.path = path;
      this.name = name;
      this.directory = directory;
      // A name is derived only when none was passed in and a path exists.
      if (name == null && path != null) {
         if (ResourceStore.getInstance().lastPath != null && directory && path.equals(ResourceStore.getInstance().lastPath)) {
            this.name = ResourceStore.getInstance().lastName;
         }

         if (ResourceStore.getInstance().cachedPath != null && directory && path.equals(ResourceStore.getInstance().cachedPath)) {
            this.name = ResourceStore.getInstance().cachedName;
         }

         if (this.name == null) {
            String[] segments = AudioFormats.split(path, "/");
            if (segments != null && segments.length > 0) {
               this.name = segments[segments.length - 1];
            } else {
               this.name = path;
            }
         }
      }

      // Directories keep type 0. The part after the last dot is compared in lower case, so a name
      // split into 'clip' and 'MP4' gets type 2, and a name with no dot stays 0.
      if (!directory) {
         String[] parts = AudioFormats.split(this.name, ".");
         if (parts != null && parts.length > 1) {
            if (!parts[parts.length - 1].toLowerCase().equals("jpg") && !parts[parts.length - 1].toLowerCase().equals("jpeg") && !parts[parts.length - 1].toLowerCase().equals("png") && !parts[parts.length - 1].toLowerCase().equals("gif") && !parts[parts.length - 1].toLowerCase().equals("bmp")) {
               if (!parts[parts.length - 1].toLowerCase().equals("amr") && !parts[parts.length - 1].toLowerCase().equals("wav") && !parts[parts.length - 1].toLowerCase().equals("mp3")) {
                  if (parts[parts.length - 1].toLowerCase().equals("3gp") || parts[parts.length - 1].toLowerCase().equals("mp4") || parts[parts.length - 1].toLowerCase().equals("avi")) {
                     this.type = 2;
                  }
               } else {
                  this.type = 3;
               }
            } else {
               this.type = 1;
            }
         }
      }
   }

   public String getPath() {
      return this.path;
   }

   public String getName() {
      return this.name;
   }

   public boolean isDirectory() {
      return this.directory;
   }

   public short getType() {
      return this.type;
   }

   public boolean isRoot() {
      // The catch also turns a null path into false.
      try {
         return this.path.toLowerCase().equals("file:///");
      } catch (Throwable e) {
         return false;
      }
   }

   public String getParentPath() {
      if (this.path == null) {
         return null;
      } else {
         int index = this.path.length() - 1;
         if (this.directory) {
            --index;
         }

         while(index >= 0) {
            if (this.path.charAt(index) == '/') {
               return this.path.substring(0, index + 1);
            }

            --index;
         }

         return null;
      }
   }

   public FileEntry[] getChildren() {
      return this.children;
   }
}
