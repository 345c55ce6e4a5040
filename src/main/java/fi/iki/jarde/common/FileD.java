package fi.iki.jarde.common;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileD extends File{

  public FileD( String f) {
    super(f);
  }
  
  /**
   * Compares byte by byte and returns true only when both files end at the same position with no
   * differing byte. Both streams are closed on every path.
   */
  public boolean diffFile( FileD f2) throws Exception {
    try (FileInputStream inf1 = new FileInputStream(this);
        FileInputStream inf2 = new FileInputStream(f2)) {
      while (true) {
        int b1 = inf1.read();
        int b2 = inf2.read();
        if (b1 == -1 && b2 == -1)
          return true;
        if (b1 == -1 || b2 == -1)
          return false;
        if (b1 != b2)
          return false;
      }
    }
  }
  
  /**
   * Returns true only if every byte was written. A missing source, an unwritable target, a target
   * that is the source itself or any read or write error gives false, and the exception is
   * discarded.
   */
  public boolean copy(File fdst) {
    boolean retVal = false;
    BufferedOutputStream bos = null;
    BufferedInputStream bis = null;
    try {
        // Opening the target would empty a source that is the same file
        if (getCanonicalFile().equals( fdst.getCanonicalFile()))
          return retVal;
        bis = new BufferedInputStream( new FileInputStream( this));
        bos = new BufferedOutputStream( new FileOutputStream( fdst));
        // Copies in 32768-byte chunks, and writes only the count actually read, so the last
        // partial chunk is not padded.
        byte[] buffer = new byte[32768];
        int read;
        while ( (read = bis.read( buffer)) != -1)
          bos.write( buffer, 0, read);
        // The buffered tail is written here, so a failure to write it gives false
        bos.flush();
        retVal = true;
    }
    catch (FileNotFoundException e_notFound) {
    }
    catch (IOException e_io) {
    }
    finally {
      // Both streams are closed even after a failure.
      myClose( bis);
      myClose( bos);
    }
    return retVal;
  }
  
  /**
   * Close errors are ignored; copy has already flushed the output, so no write is lost here.
   */
  private void myClose( InputStream in) {
    if (in != null) {
      try {
        in.close();
      } catch(IOException e) {};
    }
    return;
  }
  
  private void myClose( OutputStream out) {
    if (out != null) {
      try {
        out.close();
      } catch(IOException e) {};
    }
    return;
  }

}
