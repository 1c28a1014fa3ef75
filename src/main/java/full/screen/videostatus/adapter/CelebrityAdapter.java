package full.screen.videostatus.adapter;

/**
 * Declared by FragmentCategory_videostatus as a field type only; nothing builds or calls it.
 */
public class CelebrityAdapter {
}
