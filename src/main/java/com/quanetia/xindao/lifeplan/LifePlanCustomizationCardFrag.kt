package com.quanetia.xindao.lifeplan
