/*
 * Gson type for MutableList<String>, used to parse the saved tape id list.
 */
package com.quanetia.moodtalker.bratatro

import com.quanetia.util.json.GsonTypeToken

class TapeIdListToken : GsonTypeToken<MutableList<String>>()
