/*
 * Runs a handful of the library's utilities once each and prints what they return: a list cut into
 * batches, a primality check, every ordering of three indices, a check of one ID number, and one
 * generated id decoded back into its parts. Each step stands alone, and main declares Exception so
 * a checked failure ends the run.
 */
import com.github.teltaria.utils.java.iterable.IterableUtils;
import com.github.teltaria.utils.java.math.MathUtils;
import com.github.teltaria.utils.java.math.PermutationUtils;
import com.github.teltaria.utils.java.person.IdCardUtils;
import com.github.teltaria.utils.java.uid.UidGenerator;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Calls a few of the library's utilities and prints what they give.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        System.out.println("batches of 3: " + IterableUtils.splitBatch(Arrays.asList(1, 2, 3, 4, 5, 6, 7), 3));
        System.out.println("is 97 prime: " + MathUtils.isPrime(97));
        Iterator<int[]> permutations = PermutationUtils.fullPermutation(3);
        while (permutations.hasNext()) {
            System.out.println("permutation: " + Arrays.toString(permutations.next()));
        }
        System.out.println("id card 11010519491231002X: " + IdCardUtils.idCardValidate("11010519491231002X").isSuccess());
        UidGenerator uids = UidGenerator.defaultUidGeneratorBuilder().workerId(7).build();
        System.out.println("uid: " + uids.parseUID(uids.getUID()));
    }
}
