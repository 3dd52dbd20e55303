/*
 * Wraps a File as a Glide resource returned unchanged by get.
 */
package glide.file;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

public class FileResource extends SimpleResource<File> {

    public FileResource(File object) {
        super(object);
    }
}
