package app.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class FileUtils
{
	
    /**
     * 读取文件内容
     * @param path 文件路径
     * @param fileName 文件名
     * @return 文件内容
     */
    public static String readFileContent(String path,String fileName)
    {
    	File file = new File(path, fileName);//文件夹和文件名
    	if (!file.exists()) {
    		return null;
    	}
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        String tempStr;
        try {
        	br = new BufferedReader(new InputStreamReader(new FileInputStream(file),"UTF-8"));
            // readLine strips line terminators and lines are appended directly, so "a\nb" is
            // returned as "ab".
            while ((tempStr=br.readLine())!=null) {
                sb.append(tempStr);
            }
        } catch (IOException e) {
            return null;

        }finally{
        	try {
				if (br!=null) br.close();
			}catch (Throwable e){
			}
        }
        // A missing file or a read error gives null.
        return sb.toString();

    }
	
}
