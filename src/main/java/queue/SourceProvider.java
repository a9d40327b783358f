/*
 * Supplies a WebECsiteService typed by T through getSource.
 */
package queue;

import reactive.WebECsiteService;

public interface SourceProvider<T> {
    WebECsiteService<T> getSource();
}
