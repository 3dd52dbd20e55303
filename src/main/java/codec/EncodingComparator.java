/*
 * Orders objects by comparing their encoded forms rather than the objects themselves. It uses the
 * StringEncoder passed to the constructor.
 */
package codec;

import java.util.Comparator;

public class EncodingComparator implements Comparator {
    private final StringEncoder encoder;
    
    public EncodingComparator() {
        encoder = null;
    }
    
    @Override
    public int compare(Object o1, Object o2) {
        try {
            // Both encode results are cast to Comparable, so the encoder must return mutually
            // comparable values. Any EncoderException makes the pair compare as equal (0).
            return ((Comparable)encoder.encode(o1)).compareTo((Comparable)encoder.encode(o2));
        } catch (EncoderException ex) {
            return 0;
        }
    }
    
    public EncodingComparator(StringEncoder encoder) {
        this.encoder = encoder;
    }

}
