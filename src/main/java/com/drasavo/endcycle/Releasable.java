/*
 * A single release() callback; SignInLoader implements it by freeing a semaphore permit.
 */
package com.drasavo.endcycle;

public interface Releasable {

    void release();

}
