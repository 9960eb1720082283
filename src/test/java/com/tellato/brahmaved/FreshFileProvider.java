/*
 * Before each test, empties FileProvider's static root cache through reflection, so roots resolved
 * against an earlier test's data directory are not reused.
 */
package com.tellato.brahmaved;

import androidx.core.content.FileProvider;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Rule for screen tests that share files: FileProvider keeps its roots in a static map, while each
 * test has its own data directory, so they are forgotten before each test.
 */
public final class FreshFileProvider extends ExternalResource {

    @Override
    protected void before() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
