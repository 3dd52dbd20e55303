/*
 * Wraps base app info in this package's type; copyOf returns null for null input, otherwise a new
 * object with the same name and version fields.
 */
package app.info;

import core.BaseAppInfo;

public class AppInfo extends BaseAppInfo {
    public AppInfo(String name, String versionName, long versionCode) {
        super(name, versionName, versionCode);
    }


    public static AppInfo copyOf(BaseAppInfo orgin){
        if(orgin == null){
            return null;
        }else{
            return new AppInfo(orgin.getName(), orgin.getVersionName(),orgin.getVersionCode());
        }
    }

}
