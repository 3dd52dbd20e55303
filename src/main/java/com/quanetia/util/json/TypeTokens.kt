package com.quanetia.util.json

import com.google.gson.reflect.TypeToken

// Gson's TypeToken under the names the storage code uses: subclass it to keep generic type arguments.

typealias GsonTypeToken<T> = TypeToken<T>

typealias JsonTypeToken<T> = TypeToken<T>
