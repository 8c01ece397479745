package com.lanrelor.reunion.core.provider;

import androidx.core.content.FileProvider;

/**
 * file provider.
 */
public class GaiaReunionFileProvider extends FileProvider {
}
