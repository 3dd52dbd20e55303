/*
 * Glide decoder that turns a File source into a File resource without reading it or using the
 * size, so the loaded result is the file itself.
 */
package glide.file;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileModelLoader implements ResourceDecoder<File, File> {
    @Override
    public Resource<File> decode(@NonNull File data, int width, int height, @NonNull Options options) {
        return new FileResource(data);
    }

    @Override
    public boolean handles(@NonNull File model, @NonNull Options options) {
        // Accepts every File, whatever the options.
        return true;
    }
}
