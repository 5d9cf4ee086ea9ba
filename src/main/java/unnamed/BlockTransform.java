/*
 * Defines one operation that reads an input byte array and writes results into a caller-supplied
 * output array.
 */
package unnamed;

         interface BlockTransform
         {
           public abstract void transform(byte[] input, byte[] output);
         }
