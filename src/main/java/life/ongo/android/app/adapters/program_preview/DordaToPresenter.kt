package life.ongo.android.app.adapters.program_preview

import life.ongo.android.app.models.api.session.OGProgramTrack
import app.dordato.PackSection

class DordaToPresenter(val track: OGProgramTrack? = null, val descriptions: List<String>? = null, description: String? = null, val labels: List<String>? = null, val sessionCount: Int = 0) {
    enum class Type(val value: Int) {
        EMPTY(1), HEADER(2), LIST(3), DESCRIPTION(4), PROGRAM_PACK(5);
        companion object {
            fun fromValue(type: Int): Type {
                // Unknown values map to EMPTY instead of throwing.
                return Type.values().firstOrNull { it.value == type } ?: Type.EMPTY
            }
        }
    }

    /** The same as track. */
    val programTrack: OGProgramTrack?
        get() = track

    // Header is always shown, the other sections only when they have content
    val visibility: List<Boolean> = arrayListOf(
        true,
        (descriptions?.isNotEmpty() ?: false),
        (description?.isNotEmpty() ?: false)
    )

    // Built once, so a pack that the user closes stays closed when its row is bound again.
    private var builtPacks: List<PackSection>? = null

    fun buildPacks(): List<PackSection> {
        builtPacks?.let { return it }
        val list = ArrayList<PackSection>()
        // A null track or null pack list yields an empty list; every section gets the same labels
        // list.
        track?.packs?.let { packs ->
            packs.forEach { pack ->
                list.add(PackSection(pack.title, pack.sessions,labels, true))
            }
        }
        return list.also { builtPacks = it }
    }
}
