package org.libpag;

/**
 * Stand-in for libpag's composition (com.tencent.tav:libpag is served but needs its native library,
 * which cannot load under Robolectric; the renderer is not rebuilt): the base of PAGFile.
 */
public class PAGComposition {
}
