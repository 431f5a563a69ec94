package cn.fenvemex.utils.glide;

import com.bumptech.glide.module.AppGlideModule;

/**
 * App-level Glide module with manifest parsing of Glide modules turned off.
 */
public class GeneratedAppGlideModule extends AppGlideModule {
  @Override
  public boolean isManifestParsingEnabled() {
    // Returning false stops Glide from scanning the manifest for GlideModule entries.
    return false;
  }
}
