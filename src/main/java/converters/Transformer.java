package converters;

import c4.A_2;
import c4.C_2;

/**
 * Has one abstract method, so a lambda or method reference can implement it.
 */
public interface Transformer {
    C_2 transform(A_2 request);
}
