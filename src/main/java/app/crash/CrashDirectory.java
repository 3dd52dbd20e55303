/*
 * Ensures a crash subfolder exists below the configured log directory, or below a named folder on
 * external storage when no log directory is configured.
 */
package app.crash;

import android.os.Environment;

import com.quanetia.cookielib.AppConstants;
import com.quanetia.xindao.imconnect.ImConfig;

import java.io.File;

public class CrashDirectory
{

    // Creates "<log dir>/crash/", using the external storage folder when no log dir is configured.
    public static void createCrashDirectory()
    {
        try
        {
            String sdCardDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
            String logDirectory = sdCardDirectory;

            if(ImConfig.getInstance().getConfig().getLogDir() != null)
                logDirectory = ImConfig.getInstance().getConfig().getLogDir();
            else
                logDirectory += "/" + AppConstants.getStorageDirName();

            logDirectory += "/crash/";

            File dir = new File(logDirectory);
            if (!dir.exists())
            {
                // mkdirs also creates any missing parent folders; its result is not checked and
                // any exception is swallowed, so the caller gets no sign of failure.
                dir.mkdirs();
            }
        }
        catch(Exception e)
        {
        }
    }


}
